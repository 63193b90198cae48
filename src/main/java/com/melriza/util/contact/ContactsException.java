/*
 * Checked exception for the contact code that carries an ErrorCode alongside a cause or a message.
 */
package com.melriza.util.contact;

public class ContactsException extends Exception {

    public enum ErrorCode {
        ERROR_UNKNOWN,
        ERROR_SERVER
    }

    private final ErrorCode errorCode;

    public ContactsException(Throwable cause, ErrorCode errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }

    public ContactsException(String message, ErrorCode errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public ContactsException(ErrorCode errorCode) {
        // With only a code, its name becomes the message, so ERROR_SERVER gives "ERROR_SERVER".
        super(errorCode.name());
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
