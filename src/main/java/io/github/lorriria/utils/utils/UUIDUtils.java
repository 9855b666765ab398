/*
 * Reports whether a string parses as a UUID. It returns false when UUID.fromString rejects the
 * string with IllegalArgumentException.
 */
package io.github.lorriria.utils.utils;

import java.util.UUID;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class UUIDUtils {
    public static boolean isValidUUID(final String client) {
        try {
            UUID.fromString(client);
            return true;
        } catch (IllegalArgumentException exception) {
            return false;
        }
    }
}
