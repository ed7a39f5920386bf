package mod.cyan.digimobs.entities.setup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import mod.cyan.digimobs.entities.DigimonEntity;
import mod.cyan.digimobs.entities.FieldGuideDatabase;

public class Specials {
    public DigimonEntity digi;

    public Specials(DigimonEntity digimon) {
        this.digi = digimon;
    }

    /**
     * Takes the signature, special1 and special2 from the guide's "specials" list, in that order.
     * Missing ones are left empty, which the attack goal skips.
     */
    public void initSpecialsExtras() {
        JsonObject data = FieldGuideDatabase.getData(this.digi.getInternalDigimonName());
        JsonArray list = data != null && data.has("specials") ? data.getAsJsonArray("specials") : new JsonArray();
        String[] moves = {"", "", ""};
        for (int i = 0; i < Math.min(3, list.size()); i++)
            moves[i] = list.get(i).getAsString();
        this.digi.setup.setSignature(moves[0]);
        this.digi.setup.setSpecial1(moves[1]);
        this.digi.setup.setSpecial2(moves[2]);
    }
}
