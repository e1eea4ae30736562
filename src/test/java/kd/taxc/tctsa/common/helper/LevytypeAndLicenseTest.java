/*
 * Checks that LevytypeHelper's filter keeps only rows with levytype "zxsb", and that
 * LicenseCheckServiceHelper returns true while putting one non-empty confirmation on the view,
 * while checkTxftPerformGroup reports no licence.
 */
package kd.taxc.tctsa.common.helper;

import static kd.taxc.tctsa.common.Store.ids;
import static kd.taxc.tctsa.common.Store.save;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import kd.bos.form.PlainFormView;
import kd.bos.servicehelper.DataStore;

import org.junit.jupiter.api.Test;

class LevytypeAndLicenseTest {
    @Test
    void levyTypeFilterKeepsSelfDeclared() {
        DataStore.clear();
        long own = save("tctb_tjsjb", "levytype", "zxsb").getLong("id");
        // The "dzsb" row is there so the assertion proves other levy types are excluded.
        save("tctb_tjsjb", "levytype", "dzsb");
        assertEquals(List.of(own), ids("tctb_tjsjb", LevytypeHelper.getLevytype()));
    }

    @Test
    void licenceCheckRefusesAndShowsItsMessage() {
        PlainFormView view = new PlainFormView();
        assertTrue(LicenseCheckServiceHelper.check("1001", view, "tctsa"));
        assertEquals(1, view.confirms.size());
        assertFalse(view.confirms.get(0).isEmpty());
        // The org id may be given as a String or a Long, and a null view still yields true without
        // a confirmation target.
        assertTrue(LicenseCheckServiceHelper.check(1001L, null, "tctsa"));
        assertFalse(LicenseCheckServiceHelper.checkTxftPerformGroup("tctsa").getHasLicense());
    }
}
