/*
 * Unchecked exception raised when building an exported file fails.
 */
package io.github.lorriria.utils.exceptions;

public class GenerateFileException extends RuntimeException {

    public GenerateFileException(String message) {
        super(message);
    }

    public GenerateFileException() {
    }
}
