/*
 * Checks DatabasePersistenceHelper's stores and lookups, run under Robolectric for the Android
 * database layer. The cases cover orders replaced on each store, claim codes found by order guid,
 * conformity by status code, and translations by code.
 */
package com.pribeno.myscmmobile.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pribeno.myscmmobile.model.Claim;
import com.pribeno.myscmmobile.model.Order;
import com.pribeno.myscmmobile.model.StructureStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabasePersistenceHelperTest {

    private final DatabasePersistenceHelper database = DatabasePersistenceHelper.getInstance();

    /**
     * The guid is "g-" plus the id, so order 1 has g-1, the guid the claim test looks up.
     */
    private static Order order(String id, String code) {
        return Order.builder().setId(id).setCode(code).setGuid("g-" + id).build();
    }

    @Test
    public void storedOrdersReplaceTheOldOnesUnderIdAndCode() {
        database.storeOrders(Arrays.asList(order("1", "A"), order("2", "B")));
        // The second store replaces the first, leaving 2 rows. Stored ids join id and code, so two
        // orders sharing id 3 stay apart as 3_C and 3_D.
        database.storeOrders(Arrays.asList(order("3", "C"), order("3", "D")));

        List<Order> orders = database.getOrders();
        assertEquals(2, orders.size());
        assertEquals("3_C", orders.get(0).id());
        assertEquals("3_D", orders.get(1).id());
    }

    @Test
    public void claimCodeIsFoundByItsOrderGuid() {
        database.storeClaims(Collections.singletonList(
                Claim.builder().setId("C1").setCode("CLE0001").setGuid("g-1").build()));

        assertEquals("CLE0001", database.getClaimByOrderGuid("g-1"));
        // A guid with no claim gives an empty string, not null.
        assertEquals("", database.getClaimByOrderGuid("g-2"));
    }

    @Test
    public void conformityFollowsTheStatusCode() {
        database.storeStatus(Arrays.asList(
                StructureStatus.builder().setId(1).setCode("OK").setIsConform(true).build(),
                StructureStatus.builder().setId(2).setCode("KO").setIsConform(false).build()));

        assertTrue(database.checkIsConformByCode("OK"));
        assertFalse(database.checkIsConformByCode("KO"));
        // An unknown code counts as conforming, while a null code does not.
        assertTrue(database.checkIsConformByCode("UNKNOWN"));
        assertFalse(database.checkIsConformByCode(null));
    }

    @Test
    public void translationOfANullCodeIsTheStatusLabel() {
        database.storeTranslations(Collections.singletonMap("ST", "Shipped"));

        assertEquals("Shipped", database.getTranslationByCode("ST"));
        // An unknown code gives an empty string, while a null code gives the label "Status".
        assertEquals("", database.getTranslationByCode("OTHER"));
        assertEquals("Status", database.getTranslationByCode(null));
    }
}
