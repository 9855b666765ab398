/*
 * Checks whether a string parses as a UUID, turning the parse exception into false.
 */
package io.github.lorriria.utils;

import java.util.UUID;

import lombok.NoArgsConstructor;

@NoArgsConstructor
public class UUIDUtils {

    public static boolean isValidUUID(String client) {
        try {
            UUID.fromString(client);
            return true;
        }catch (IllegalArgumentException e){
            return false;
        }
    }
}
