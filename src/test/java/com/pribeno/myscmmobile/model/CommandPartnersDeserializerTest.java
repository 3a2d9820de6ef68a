/*
 * Checks that the partners of CommandDetails, wrapped as {"partners": ...} and read with Jackson,
 * give the same list whether the partners arrive as an array or as the values of an object.
 */
package com.pribeno.myscmmobile.model;

import static org.junit.Assert.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;

import java.util.List;

public class CommandPartnersDeserializerTest {

    /**
     * Wraps the partners fragment in a CommandDetails object and returns the list held by its
     * partners field.
     */
    private static List<CommandPartner> partnersOf(String partnersJson) throws Exception {
        return new ObjectMapper().readValue("{\"partners\":" + partnersJson + "}", CommandDetails.class)
                .partners().getPartners();
    }

    @Test
    public void partnersAreReadFromAnArrayOrFromAnObjectsValues() throws Exception {
        String shipper = "{\"id\":1,\"code\":\"EXP\",\"type\":\"EXPEDITEUR\"}";
        String consignee = "{\"id\":2,\"code\":\"DEST\",\"type\":\"DESTINAT\",\"city\":\"Lyon\"}";

        List<CommandPartner> fromArray = partnersOf("[" + shipper + "," + consignee + "]");
        assertEquals(2, fromArray.size());
        assertEquals("EXP", fromArray.get(0).code());
        assertEquals("Lyon", fromArray.get(1).city());

        // The object's keys a and b are dropped, and the values keep their order, so the consignee
        // is at index 1.
        List<CommandPartner> fromObject = partnersOf("{\"a\":" + shipper + ",\"b\":" + consignee + "}");
        assertEquals(2, fromObject.size());
        assertEquals("DESTINAT", fromObject.get(1).type());
    }
}
