package kd.taxc.tctsa.common.constant;

import static kd.taxc.tctsa.common.Store.save;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import kd.bos.context.RequestContext;

import org.junit.jupiter.api.Test;

class TctsaConstantTest {
    @Test
    void chartColoursAndUserDateFormat() {
        // FORMAT is read once, when the class loads, for the user signed in then.
        RequestContext.get().setCurrUserId(42L);
        save("bos_user", "id", 42L, "dateformat", "dd/MM/yyyy");
        save("bos_user", "id", 43L, "dateformat", "MM-dd-yyyy");
        assertEquals("dd/MM/yyyy", TctsaConstant.FORMAT);
        // getFormat() follows whoever is signed in now.
        RequestContext.get().setCurrUserId(43L);
        assertEquals("MM-dd-yyyy", TctsaConstant.getFormat());
        List<String> colors = TctsaConstant.getColors();
        assertEquals(9, colors.size());
        assertEquals("#40A9FF", colors.get(0));
        assertEquals("#6682F5", colors.get(8));
    }
}
