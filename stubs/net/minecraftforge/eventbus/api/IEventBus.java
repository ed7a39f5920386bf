// Stand-in for Forge's IEventBus: register() subscribes the @SubscribeEvent methods of a class
// (static ones) or of an object (instance ones); post() calls every listener of the event's type.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public interface IEventBus {
    void register(Object target);

    boolean post(Event event);

    static IEventBus create() {
        List<Object[]> listeners = new ArrayList<>();
        return new IEventBus() {
            @Override
            public void register(Object target) {
                boolean isClass = target instanceof Class<?>;
                for (Method m : (isClass ? (Class<?>) target : target.getClass()).getDeclaredMethods()) {
                    if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == isClass && m.getParameterCount() == 1) {
                        m.setAccessible(true);
                        listeners.add(new Object[] {m, isClass ? null : target});
                    }
                }
            }

            @Override
            public boolean post(Event event) {
                // Listeners run in registration order, with none of Forge's priorities. The copy
                // lets a listener register others during a post.
                for (Object[] l : new ArrayList<>(listeners)) {
                    Method m = (Method) l[0];
                    if (!m.getParameterTypes()[0].isInstance(event)) continue;
                    try {
                        m.invoke(l[1], event);
                    } catch (InvocationTargetException e) {
                        throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
                // Always false here, whereas Forge's post returns true when a cancelable event was
                // cancelled.
                return false;
            }
        };
    }
}
