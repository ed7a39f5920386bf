// Stand-in for Minecraft's CommandSourceStack: who runs a command, where, with what permission;
// replies go to the player's chat, or to the console when there is no player.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack implements SharedSuggestionProvider {
    private final Entity entity;
    private final Vec3 position;
    private final Vec2 rotation;
    private final ServerLevel level;
    private final int permission;

    public CommandSourceStack(Entity entity, Vec3 position, Vec2 rotation, ServerLevel level, int permission) {
        this.entity = entity;
        this.position = position;
        this.rotation = rotation;
        this.level = level;
        this.permission = permission;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    public boolean m_6761_(int level) {
        return permission >= level;
    }

    public ServerLevel m_81372_() {
        return level;
    }

    public Vec3 m_81371_() {
        return position;
    }

    public Vec2 m_81376_() {
        return rotation;
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        // broadcastToOps is ignored; Minecraft may also tell operators when it is true.
        reply(message.get().getString());
    }

    public void m_81352_(Component message) {
        reply("\u00a7c" + message.getString());
    }

    private void reply(String text) {
        if (entity != null) entity.m_213846_(Component.m_237113_(text));
        else System.out.println(text);
    }
}
