/*
 * Turns a partners JSON value into a CommandPartners holder: an array yields one partner per
 * element, and an object yields one per member value, with member names dropped. Each element is
 * converted by a fresh ObjectMapper, so settings of the calling mapper do not reach the partner
 * conversion.
 */
package com.pribeno.myscmmobile.model;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

/**
 * Command Partner deserializer, the JSON received
 * can be in 2 forms :
 * a list
 * an object with members of the list
 */
public abstract class CommandPartnersDeserializer<T> extends JsonDeserializer<T> {
	/**
	 * Class handled
	 */
	private final Class<T> clazz;

	public CommandPartnersDeserializer() {
		this.clazz = null;
	}

	public CommandPartnersDeserializer(Class<T> clazz) {
		this.clazz = clazz;
	}

	@SuppressWarnings("unchecked")
	@Override
	public T deserialize(JsonParser jsonParser, DeserializationContext ctxt) throws IOException {
		ObjectCodec objectCodec = jsonParser.getCodec();
		JsonNode node = objectCodec.readTree(jsonParser);
		ArrayList<CommandPartner> partnersList = new ArrayList<>();

		ObjectMapper objectMapper = new ObjectMapper();
		// Partner objects may carry extra keys without failing, an empty array in place of an
		// object becomes null, and a single value is accepted where a collection is expected.
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		objectMapper.configure(DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT, true);
		objectMapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);

		if (node.isArray()) {
			for (final JsonNode objNode : node) {
				partnersList.add(objectMapper.convertValue(objNode, CommandPartner.class));
			}
		}
		else {
			// For {"a": {...}, "b": {...}} this map has two entries, giving two partners in the
			// map's iteration order.
			Map<String, Object> result = objectMapper.convertValue(node, Map.class);
			for(Map.Entry<String, Object> entry: result.entrySet()){
				partnersList.add(objectMapper.convertValue(entry.getValue(), CommandPartner.class));
			}
		}

		CommandPartners partners = new CommandPartners();
		partners.setPartners(partnersList);

		// The returned object is always a CommandPartners, cast to T without a check.
		return (T)partners;
	}
}
