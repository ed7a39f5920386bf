/*
 * Sets the mod up when the loader builds it. The constructor attaches the item, entity and sound
 * registers to the mod bus, adds the four packet types to the shared handler, subscribes this
 * instance and the player data handler to the game bus, and loads the field guide. The static
 * registerAttributes runs on the mod bus through the class annotation and gives the four mod
 * entity types the same attribute set. registerCommands runs on the game bus because the instance
 * is registered there, and adds the five commands to the server's dispatcher.
 */
package mod.cyan.digimobs;

import com.mojang.brigadier.CommandDispatcher;

import mod.cyan.digimobs.commands.BitsCommand;
import mod.cyan.digimobs.commands.DigiFarmDebugCommand;
import mod.cyan.digimobs.commands.QuestCommand;
import mod.cyan.digimobs.commands.RealizeCommand;
import mod.cyan.digimobs.commands.ReturnToBankCommand;
import mod.cyan.digimobs.entities.DigimonEntity;
import mod.cyan.digimobs.entities.FieldGuideDatabase;
import mod.cyan.digimobs.init.ModEntities;
import mod.cyan.digimobs.init.ModItems;
import mod.cyan.digimobs.init.ModSounds;
import mod.cyan.digimobs.network.PacketHandler;
import mod.cyan.digimobs.network.PacketSelectEvolution;
import mod.cyan.digimobs.network.PacketSyncEvolutions;
import mod.cyan.digimobs.network.PacketSyncPlayer;
import mod.cyan.digimobs.network.PacketSyncSetup;
import mod.cyan.digimobs.player.PlayerDataHandler;

import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's start: registers items, entities and sounds, the packets, the commands and the player
 * data, and gives the digimon types their attributes.
 */
@Mod(Digimobs.MODID)
@Mod.EventBusSubscriber(modid = Digimobs.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Digimobs {
    public static final String MODID = "digimobs";
    /**
     * Created with the class, before the constructor adds the packet types to it.
     */
    public static final PacketHandler packets = new PacketHandler();

    public Digimobs() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // The deferred registers are attached to the mod bus during construction, so their entries
        // exist when the registry events fire.
        ModItems.ITEMS.register(modBus);
        ModEntities.ENTITY_TYPES.register(modBus);
        ModSounds.SOUNDS.register(modBus);

        packets.register(PacketSelectEvolution.class, PacketSelectEvolution::new);
        packets.register(PacketSyncPlayer.class, PacketSyncPlayer::new);
        packets.register(PacketSyncEvolutions.class, PacketSyncEvolutions::new);
        packets.register(PacketSyncSetup.class, PacketSyncSetup::new);

        // The instance, not the class, is registered, so the non-static registerCommands receives
        // game-bus events.
        MinecraftForge.EVENT_BUS.register(this);
        MinecraftForge.EVENT_BUS.register(PlayerDataHandler.getInstance());
        // Loading the field guide hands its ids to /realize.
        new FieldGuideDatabase();
    }

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Each call builds a fresh attribute set from createAttributes, so the four types share no
        // builder.
        event.put(ModEntities.DIGIMON.get(), DigimonEntity.createAttributes().m_22265_());
        event.put(ModEntities.DIGIEGG.get(), DigimonEntity.createAttributes().m_22265_());
        event.put(ModEntities.EVOLUTION.get(), DigimonEntity.createAttributes().m_22265_());
        event.put(ModEntities.NPC.get(), DigimonEntity.createAttributes().m_22265_());
    }

    @SubscribeEvent
    public void registerCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();
        BitsCommand.register(dispatcher);
        DigiFarmDebugCommand.register(dispatcher);
        QuestCommand.register(dispatcher);
        RealizeCommand.register(dispatcher);
        ReturnToBankCommand.register(dispatcher);
    }
}
