/*
 * Binds the partner deserializer to CommandPartner for the CommandPartners annotation.
 */
package com.pribeno.myscmmobile.model;

class CommandPartnersListDeserializer extends CommandPartnersDeserializer<CommandPartner> {

	protected CommandPartnersListDeserializer() { super(CommandPartner.class); }
}
