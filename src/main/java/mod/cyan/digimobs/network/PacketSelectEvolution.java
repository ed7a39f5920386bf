/*
 * Handles a player's choice of the next evolution for one of their Digimon. The client builds the
 * packet with sendPacket, and the server runs handleServer on the sender's level, keyed by the
 * entity id. When form is "5", the chosen evolution becomes the Digimon's next stage, and for
 * rookie to ultimate stages it takes one empty slot. Any other form is read as a numeric branch
 * index, and the evolution name is written under that branch on the current form's entry. Both
 * paths end with PacketSyncEvolutions.sendUpdate so clients see the new data.
 */
package mod.cyan.digimobs.network;

import java.util.Locale;

import mod.cyan.digimobs.Digimobs;
import mod.cyan.digimobs.entities.DigimonEntity;
import mod.cyan.digimobs.entities.setup.helpers.Form;
import mod.cyan.digimobs.util.CommandChatHandler;
import mod.cyan.digimobs.util.TComponent;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class PacketSelectEvolution extends Packet {

    /**
     * digiid is the entity id looked up in the sender's level, form is either "5" or a branch
     * index written as text, and evolution is the chosen evolution name.
     */
    int digiid;
    String form;
    String evolution;

    public static void sendPacket(int id, String form, String evo){
        PacketSelectEvolution f=new PacketSelectEvolution();
        f.digiid=id;
        f.form = form;
        f.evolution = evo;
        Digimobs.packets.sendToServer(f);
    }

    public PacketSelectEvolution() {
    }

    /**
     * Reads the fields in the same order write puts them: the int, then form, then evolution. The
     * evolution is lowercased on both sides, so the keys stored later match however the client
     * cased the name.
     */
    public PacketSelectEvolution(FriendlyByteBuf packet_data) {
        this.digiid = packet_data.readInt();
        this.form = packet_data.m_130136_(25);
        this.evolution = packet_data.m_130136_(25).toLowerCase(Locale.ROOT);
    }

    @Override
    public void handleServer(ServerPlayer sender) {
        Entity entity = sender.m_9236_().m_6815_(digiid);
        // An unknown id or a non-Digimon entity drops the packet without feedback.
        if(!(entity instanceof DigimonEntity)) return;
        DigimonEntity digi = (DigimonEntity) entity;
        // Only the owner chooses, and only among evolutions the web has unlocked.
        if (!digi.m_21830_(sender) || digi.web.hasNotUnlocked(evolution)) return;

        // Handle initial select evolution (form == "5")
        if(form.equals("5")) {
            // The evolution must be listed among the unlocked forms. It is removed from that list
            // below, so the same choice cannot be applied twice.
            if (!digi.digivolutions.getUnlockedForms().m_128441_(evolution)) return;
            Form.FormTypes f = digi.stats.getForm();
            // BABY and INTRAINING are exempt because their branches do not take a slot. For
            // example, a ROOKIE with one empty slot picks a champion and drops to 0 slots, and its
            // next pick is refused with the noslots message.
            if (!digi.web.hasEmptySlots() && f!=Form.FormTypes.BABY && f!=Form.FormTypes.INTRAINING){
                CommandChatHandler.sendChat(digi.m_269323_(), "\u00a7C"+ TComponent.translatable("noslots.txt").getString());
                return;
            }

            // Set the form based on current stage
            if (f == Form.FormTypes.BABY) {
                digi.digivolutions.setInTrainingForm(evolution);
            }
            if (f == Form.FormTypes.INTRAINING) {
                // Creates the evolutions entry under the same name given to setRookieForm. This is
                // the entry the ROOKIE branch path below looks up again.
                digi.getEvolutions().m_128365_(evolution, new CompoundTag());
                digi.digivolutions.setRookieForm(evolution);
            }
            if (f == Form.FormTypes.ROOKIE) {
                digi.digivolutions.getChampionForms().m_128365_(evolution, new CompoundTag());
                digi.digivolutions.setEmptySlots(digi.digivolutions.getEmptySlots() - 1);
            }
            if (f == Form.FormTypes.CHAMPION) {
                digi.digivolutions.getUltimateForms().m_128365_(evolution, new CompoundTag());
                digi.digivolutions.setEmptySlots(digi.digivolutions.getEmptySlots() - 1);
            }
            if (f == Form.FormTypes.ULTIMATE) {
                digi.digivolutions.getMegaForms().m_128365_(evolution, new CompoundTag());
                digi.digivolutions.setEmptySlots(digi.digivolutions.getEmptySlots() - 1);
            }
            digi.digivolutions.getUnlockedForms().m_128473_(evolution);

            // Sync
            PacketSyncEvolutions.sendUpdate(digi);
            return;
        }

        // Handle branch selection (form == branchIndex)
        
        int branchId;
        try {
            // A form that is not an integer ends the handler before anything is written or synced.
            branchId = Integer.parseInt(form);
        } catch (Exception e) {
            return;
        }

        Form.FormTypes type = digi.stats.getForm();

        // From ROOKIE, the champion branch is stored on the rookie entry named by digivolutions.getRookieForm()
        if (type == Form.FormTypes.ROOKIE) {
            String rookieId = digi.digivolutions.getRookieForm();
            if (rookieId != null && !rookieId.isEmpty()) {
                CompoundTag root = digi.getEvolutions();
                CompoundTag digimonTag = getOrCreateCaseInsensitiveCompound(root, rookieId);
                if (digimonTag != null) {
                    // For example, branchId 2 with evolution "x" stores "x" under the key
                    // "ChampionForm2" on the rookie's entry. Stages other than ROOKIE, CHAMPION
                    // and ULTIMATE write nothing here but still sync.
                    digimonTag.m_128359_("ChampionForm" + branchId, evolution);
                }
            }
        } else if (type == Form.FormTypes.CHAMPION) {
            // Champion and ultimate branches are keyed by the entity's internal name, not by a
            // stored form field.
            String champId = digi.getInternalDigimonName();
            if (champId != null && !champId.isEmpty()) {
                CompoundTag root = digi.digivolutions.getChampionForms();
                CompoundTag digimonTag = getOrCreateCaseInsensitiveCompound(root, champId);
                if (digimonTag != null) {
                    digimonTag.m_128359_("UltimateForm" + branchId, evolution);
                }
            }
        } else if (type == Form.FormTypes.ULTIMATE) {
            String ultId = digi.getInternalDigimonName();
            if (ultId != null && !ultId.isEmpty()) {
                CompoundTag root = digi.digivolutions.getUltimateForms();
                CompoundTag digimonTag = getOrCreateCaseInsensitiveCompound(root, ultId);
                if (digimonTag != null) {
                    digimonTag.m_128359_("MegaForm" + branchId, evolution);
                }
            }
        }
        PacketSyncEvolutions.sendUpdate(digi);
    }

    @Override
    public void write(FriendlyByteBuf packet_data) {
        packet_data.writeInt(this.digiid);
        packet_data.m_130070_(this.form);
        packet_data.m_130070_(this.evolution.toLowerCase(Locale.ROOT));
    }

    /**
     * Finds a child compound in three steps. First it tries an exact match checked with
     * Tag.TAG_COMPOUND, then the first key equal to id ignoring case, and otherwise it creates and
     * stores a new compound under id exactly as given. It returns null only for a null parent or a
     * null or empty id.
     */
    private static CompoundTag getOrCreateCaseInsensitiveCompound(CompoundTag parent, String id) {
        if (parent == null || id == null || id.isEmpty()) return null;
        if (parent.m_128425_(id, Tag.TAG_COMPOUND)) {
            return parent.m_128469_(id);
        }
        String matchedKey = null;
        for (String key : parent.m_128431_()) {
            if (key.equalsIgnoreCase(id)) {
                matchedKey = key;
                break;
            }
        }
        if (matchedKey != null) return parent.m_128469_(matchedKey);
        CompoundTag created = new CompoundTag();
        parent.m_128365_(id, created);
        return created;
    }
}
