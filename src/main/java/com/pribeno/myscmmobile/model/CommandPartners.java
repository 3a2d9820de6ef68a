/*
 * Mutable holder of a command's partner list; the custom deserializer named in the annotation
 * builds it and installs the list through setPartners, while the any-setters offer another way to
 * append partners.
 */
package com.pribeno.myscmmobile.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the list of CommandPartner of a Command Details.
 */
@JsonDeserialize(using = CommandPartnersListDeserializer.class)
public class CommandPartners {
	@JsonIgnore
	private ArrayList<CommandPartner> partners = new ArrayList<>();

	@JsonAnySetter
	public void setDynamicProperty(List<CommandPartner> obj) {
		this.partners.addAll(obj);
	}

	@JsonAnySetter
	public void setDynamicProperty(String key, CommandPartner obj) {
		if (key != null) {
			this.partners.add(obj);
		}
	}

	@JsonAnyGetter
	public ArrayList<CommandPartner> getPartners() {
		return partners;
	}

	@JsonIgnore
	public void setPartners(ArrayList<CommandPartner> partners) {
		this.partners = partners;
	}
}
