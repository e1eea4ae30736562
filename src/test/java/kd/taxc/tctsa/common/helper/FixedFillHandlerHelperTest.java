/*
 * Exercises FixedFillHandlerHelper on stored fixed-filling bills and the aggregate bills whose
 * entryentity rows point back at them through fixedfilling. Each test starts from an empty
 * DataStore and a new PlainFormView. It then checks one of three outcomes: the last dispatched
 * call, the stored aggregates, or the errors, tips, and operation results the helper put on the
 * view.
 */
package kd.taxc.tctsa.common.helper;

import static kd.taxc.tctsa.common.Store.date;
import static kd.taxc.tctsa.common.Store.ref;
import static kd.taxc.tctsa.common.Store.save;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.form.PlainFormView;
import kd.bos.servicehelper.DataStore;
import kd.bos.servicehelper.DispatchServiceHelper;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FixedFillHandlerHelperTest {
    /**
     * Also the prefix of generated billnos, as the "-\d+" patterns below expect.
     */
    private static final String AGGR = "tctsa_fixed_filling_aggr";

    private PlainFormView view;

    @BeforeEach
    void clear() {
        DataStore.clear();
        view = new PlainFormView();
    }

    /**
     * Every bill shares one period and taxtype ref 8; tstatus and sbbid derive from org, so for
     * org 12 they are "t12" and 9012.
     */
    private static long bill(long org, String status, String workflowno) {
        return save("tctsa_fixed_filling_query", "org", ref(org), "skssqq", date(2026, 1, 1), "skssqz", date(2026, 3, 31),
                "taxtype", ref(8L), "billstatus", status, "workflowno", workflowno, "tstatus", "t" + org, "sbbid", 9000L + org).getLong("id");
    }

    /**
     * Entry rows are added after the first save, which is why the aggregate is saved again;
     * entries keep the order of the ids given.
     */
    private static DynamicObject aggr(long org, String status, String billno, Long... entries) {
        DynamicObject aggr = save(AGGR, "org", ref(org), "tskssqq", date(2026, 1, 1), "tskssqz", date(2026, 3, 31),
                "billstatus", status, "billno", billno);
        Arrays.stream(entries).forEach(id -> aggr.getDynamicObjectCollection("entryentity").addNew().set("fixedfilling", id));
        DataStore.save(aggr);
        return aggr;
    }

    /**
     * Each stored aggregate as billno, status and its bills' ids.
     */
    private static List<String> aggregates() {
        // A null filter returns every aggregate, in stored order, which the subList assertions
        // below rely on.
        return DataStore.query(AGGR, null).stream().map(a -> a.getString("billno") + " " + a.getString("billstatus") + " "
                + a.getDynamicObjectCollection("entryentity").stream().map(e -> e.getLong("fixedfilling.id")).collect(Collectors.toList()))
                .collect(Collectors.toList());
    }

    @Test
    void statusWriteBackSendsEachBill() throws Exception {
        long first = bill(11L, "B", "");
        long second = bill(12L, "B", "");
        DynamicObject[] bills = {ref(first), ref(second)};
        FixedFillHandlerHelper.handlerFixedFillDataStatusChange(bills, "C");
        // Only the last dispatched call is checked: its first four items name the target, and its
        // fifth is an Object[] whose first item is the JSON payload.
        List<Object> call = DispatchServiceHelper.getCalls().get(DispatchServiceHelper.getCalls().size() - 1);
        assertEquals(List.of("taxc", "tctsa", "TjsjbTaxReportWriteBack", "executorTjsjbTaxReportWriteBack"), call.subList(0, 4));
        // The payload is an array with one bean per bill in input order, so index 1 is the org-12
        // bill.
        JsonNode beans = new ObjectMapper().readTree((String) ((Object[]) call.get(4))[0]);
        assertEquals(2, beans.size());
        JsonNode bean = beans.get(1);
        assertEquals(date(2026, 1, 1).getTime(), bean.get("skssqq").asLong());
        assertEquals(date(2026, 3, 31).getTime(), bean.get("skssqz").asLong());
        assertEquals("1", bean.get("businesssource").asText());
        assertEquals(12L, bean.get("org").asLong());
        // taxtype is written as text from ref id 8, and billstatus carries the new status "C"
        // rather than the stored "B".
        assertEquals("8", bean.get("taxtype").asText());
        assertEquals(second, bean.get("id").asLong());
        assertEquals("C", bean.get("billstatus").asText());
        assertEquals("t12", bean.get("tstatus").asText());
        assertEquals(9012L, bean.get("sbbid").asLong());
    }

    @Test
    void batchSubmitNumbersAndSubmitsOneAggregate() {
        // Two draft bills of one org and period end up in a single aggregate moved to "B", with
        // both bills in input order.
        long first = bill(11L, "A", "");
        long second = bill(11L, "A", "");
        FixedFillHandlerHelper.executeBatchFixedFillOperate(List.of(first, second), "submit", view);
        List<String> stored = aggregates();
        assertEquals(1, stored.size());
        assertTrue(stored.get(0).matches(AGGR + "-\\d+ B \\[" + first + ", " + second + "]"), stored.get(0));
        // A clean run leaves the view without errors, tips or results.
        assertTrue(view.errors.isEmpty() && view.tips.isEmpty() && view.results.isEmpty());
    }

    @Test
    void batchStopsOnFlowsOrStatus() {
        // With process definitions enabled for both the aggregate and the bill entity, submit is
        // refused with exactly one error.
        long draft = bill(11L, "A", "");
        save("wf_processdefinition", "entrabill", AGGR, "enable", "enable");
        save("wf_processdefinition", "entrabill", "tctsa_fixed_filling_query", "enable", "enable");
        FixedFillHandlerHelper.executeBatchFixedFillOperate(List.of(draft), "submit", view);
        assertEquals(1, view.errors.size());

        // Clearing also removes the process definitions, so the next part runs without them.
        DataStore.clear();
        // A bill already at "B" cannot be submitted: one tip and no aggregate is created.
        long submitted = bill(11L, "B", "");
        FixedFillHandlerHelper.executeBatchFixedFillOperate(List.of(submitted), "submit", view);
        assertEquals(1, view.tips.size());
        assertEquals(List.of(), aggregates());

        // Each pair gives an operation and the status it accepts: validateBillstatus returns ""
        // for that status and a non-empty message for another ("B" when the rule wants "A",
        // otherwise "A").
        String[][] rules = {{"delete", "A"}, {"submit", "A"}, {"unsubmit", "B"}, {"audit", "B"}, {"unaudit", "C"}};
        for (String[] rule : rules) {
            assertEquals("", FixedFillHandlerHelper.validateBillstatus(rule[0], rule[1]));
            assertFalse(FixedFillHandlerHelper.validateBillstatus(rule[0], "A".equals(rule[1]) ? "B" : "A").isEmpty(), rule[0]);
        }
        // An operation outside the table, such as save, is not checked even at "C".
        assertEquals("", FixedFillHandlerHelper.validateBillstatus("save", "C"));
    }

    @Test
    void batchReusesOnlyAnExactAggregate() {
        long a1 = bill(11L, "A", "");
        long a2 = bill(11L, "A", "");
        long b1 = bill(12L, "A", "");
        long b2 = bill(12L, "A", "");
        // EXACT holds a1 and a2 in reverse order, so it is reused and moved to "B" with its order
        // kept; MORE has the extra id 1, so it stays at "A" and a new aggregate for b1 and b2 is
        // made, giving three.
        aggr(11L, "A", "EXACT", a2, a1);
        aggr(12L, "A", "MORE", b1, b2, 1L);
        FixedFillHandlerHelper.executeBatchFixedFillOperate(List.of(a1, a2, b1, b2), "submit", view);
        List<String> stored = aggregates();
        assertEquals(List.of("EXACT B " + List.of(a2, a1), "MORE A " + List.of(b1, b2, 1L)), stored.subList(0, 2));
        assertEquals(3, stored.size());
        assertTrue(stored.get(2).matches(AGGR + "-\\d+ B \\[" + b1 + ", " + b2 + "]"), stored.get(2));
    }

    @Test
    void workflowNumberFindsTheAggregate() {
        // On audit, the W-1 bill finds the aggregate whose billno is W-1 even though its org is 99
        // and it has no entries, and moves it to "C"; the blank-numbered bill creates no
        // aggregate.
        long submitted = bill(11L, "B", "W-1");
        long blank = bill(11L, "B", "");
        aggr(99L, "B", "W-1");
        FixedFillHandlerHelper.executeBatchFixedFillOperate(List.of(submitted, blank), "audit", view);
        assertEquals(List.of("W-1 C []"), aggregates());

        // Submit does not look up workflow numbers.
        long draft = bill(12L, "A", "W-2");
        aggr(99L, "A", "W-2");
        FixedFillHandlerHelper.executeBatchFixedFillOperate(List.of(draft), "submit", view);
        assertEquals("W-2 A []", aggregates().get(1));
        // The W-2 aggregate stays at "A" and submit adds a new one, so three are stored.
        assertEquals(3, aggregates().size());
    }

    @Test
    void failedOperationsAreMergedAndShown() {
        long first = bill(11L, "A", "");
        long second = bill(12L, "A", "");
        // When the operation fails for both bills, the failures are merged into one unsuccessful
        // result with one message per bill.
        FixedFillHandlerHelper.executeBatchFixedFillOperate(List.of(first, second), "archive", view);
        assertEquals(1, view.results.size());
        assertFalse(view.results.get(0).isSuccess());
        assertEquals(2, view.results.get(0).getMessages().size());
    }
}
