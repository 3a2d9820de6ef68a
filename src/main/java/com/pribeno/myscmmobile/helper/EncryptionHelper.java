package com.pribeno.myscmmobile.helper;

/**
 * Only its name is used, as the log tag of LoadReferentialService.
 */
public class EncryptionHelper {
}
