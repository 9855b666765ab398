/*
 * Unchecked exception raised when the spreadsheet export cannot build its file.
 */
package io.github.lorriria.exceptions;

public class GenerateFileException extends RuntimeException {

	public GenerateFileException(String message) {
		super(message);
	}

	public GenerateFileException() {

	}
}
