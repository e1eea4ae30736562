/*
 * Saves tctb_tjsjb statistics rows and checks which declaration form OpenAllDeclareHelper, and the
 * older OpenDeclareHelper, open for an sbbid. The opened form's id is the row's type, and it
 * receives either the sbbid as "id" or the given number as "number". Rows differ in taxationsys,
 * taxtype, businesssource and type, and each assertion checks one of those differences.
 */
package kd.taxc.tctsa.common.helper;

import static kd.taxc.tctsa.common.Store.ref;
import static kd.taxc.tctsa.common.Store.save;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.function.Consumer;

import kd.bos.form.FormShowParameter;
import kd.bos.form.PlainFormView;
import kd.bos.servicehelper.DataStore;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OpenDeclareTest {
    private static final long ZZS = 1L;
    private static final long FCS = 7L;
    private static final long GFJF = 1457212597437747200L;

    @BeforeEach
    void clear() {
        DataStore.clear();
    }

    /**
     * sbbid is the key the helpers are called with; taxationsys and taxtype are saved as refs.
     */
    private static void tjsjb(long sbbid, long taxationsys, long taxtype, String source, String type, String metadataid) {
        save("tctb_tjsjb", "sbbid", sbbid, "taxationsys", ref(taxationsys), "taxtype", ref(taxtype),
                "businesssource", source, "type", type, "metadataid", metadataid);
    }

    /**
     * What the page showed: the opened form with its id and number, or the kind of notice.
     */
    private static String shown(Consumer<PlainFormView> open) {
        PlainFormView view = new PlainFormView();
        open.accept(view);
        // Only the first opened form is reported; when no form opens, an error outranks a tip.
        if (!view.forms.isEmpty()) {
            FormShowParameter form = view.forms.get(0);
            return form.getFormId() + ":" + form.getCustomParam("id") + ":" + form.getCustomParam("number");
        }
        return view.errors.isEmpty() ? (view.tips.isEmpty() ? "nothing" : "tip") : "error";
    }

    @Test
    void statisticsRowOpensItsDeclaration() {
        // Source "0" opens the form named by type with the sbbid as id and no number.
        tjsjb(5001L, 1L, ZZS, "0", "zzsybnsr", "tcvat_main");
        assertEquals("zzsybnsr:5001:null", shown(v -> OpenAllDeclareHelper.openTjsjb(v, "5001", "")));
    }

    @Test
    void openingRules() {
        tjsjb(1L, 1L, ZZS, "1", "zzsybnsr", "tcvat_main");
        tjsjb(2L, 1L, FCS, "0", "dkdj", "tcnfep_dkdj_decl_main_new");
        tjsjb(3L, 1L, FCS, "0", "kjqysds", "tcnfep_kj_decl_main_new");
        tjsjb(4L, 1L, FCS, "0", "fcs", "tccit_fcs");
        tjsjb(5L, 1L, GFJF, "0", "gfjf", "tccit_gfjf");
        tjsjb(6L, 2L, FCS, "0", "fcs", "tccit_fcs");
        // Source "1" gets a tip instead of a form.
        assertEquals("tip", shown(v -> OpenAllDeclareHelper.openTjsjb(v, "1", "")));
        assertEquals("dkdj:2:null", shown(v -> OpenAllDeclareHelper.openTjsjb(v, "2", null)));
        assertEquals("kjqysds:3:null", shown(v -> OpenAllDeclareHelper.openTjsjb(v, "3", null)));
        // For the fcs row a number is passed alone, and with none there is an error, while the
        // gfjf row falls back to its id; the fcs row under taxationsys 2 opens with its id without
        // a number.
        assertEquals("fcs:null:SB-4", shown(v -> OpenAllDeclareHelper.openTjsjb(v, "4", "SB-4")));
        assertEquals("error", shown(v -> OpenAllDeclareHelper.openTjsjb(v, "4", "")));
        assertEquals("gfjf:null:SB-5", shown(v -> OpenAllDeclareHelper.openTjsjb(v, "5", "SB-5")));
        assertEquals("gfjf:5:null", shown(v -> OpenAllDeclareHelper.openTjsjb(v, "5", "")));
        assertEquals("fcs:6:null", shown(v -> OpenAllDeclareHelper.openTjsjb(v, "6", "")));
    }

    @Test
    void olderPathOpensDeclarations() {
        // The older path also reads a tcvat_nsrxx record with the same id as the sbbid.
        tjsjb(6001L, 1L, ZZS, "0", "zzsybnsr", "tcvat_main");
        save("tcvat_nsrxx", "id", 6001L, "billno", "NS-1", "type", "zzsybnsr");
        // Here the row comes from tctsa_preferentdetail, and the form id "fcs" matches the nsrxx
        // type.
        save("tctsa_preferentdetail", "sbbid", 6002L, "taxationsysid", ref(1L), "taxcategoryid", ref(FCS));
        save("tcvat_nsrxx", "id", 6002L, "billno", "NS-2", "type", "fcs");
        assertEquals("zzsybnsr:6001:null", shown(v -> OpenDeclareHelper.openTjsjb(v, "6001", "")));
        assertEquals("fcs:6002:null", shown(v -> OpenDeclareHelper.opentPreferentdetail(v, "6002", "NS-2")));
    }

    @Test
    void olderPathRules() {
        tjsjb(7L, 2L, ZZS, "0", "zzsybnsr", "tcvat_main");
        tjsjb(8L, 1L, ZZS, "0", "zzsyjskb", "tcvat_prepay");
        save("tcvat_nsrxx", "id", 8L, "type", "zzsyjskb");
        tjsjb(9L, 1L, GFJF, "0", "gfjf", "tccit_gfjf");
        save("tcvat_nsrxx", "id", 9L, "type", "gfjf");
        tjsjb(10L, 1L, FCS, "0", "fcs", "tccit_fcs");
        // Each of these fails the older path: taxationsys 2, the zzsyjskb type, and an fcs row
        // without an nsrxx record; the gfjf row with its record opens by id.
        assertEquals("error", shown(v -> OpenDeclareHelper.openTjsjb(v, "7", "")));
        assertEquals("error", shown(v -> OpenDeclareHelper.openTjsjb(v, "8", "")));
        assertEquals("gfjf:9:null", shown(v -> OpenDeclareHelper.openTjsjb(v, "9", "")));
        assertEquals("error", shown(v -> OpenDeclareHelper.openTjsjb(v, "10", "")));
    }
}
