/*
 * Runtime exception carrying an integer code and a user-facing display message. Equality,
 * hashCode, getMessage and toString all derive from those two fields, not from the message passed
 * to the superclass.
 */
package com.dalberen.fiction.base_dranonex.network_dranonex.exception;

public class ApiException extends RuntimeException {

    private int code ;

    private String displayMessage ;

    public ApiException(int code, String message, String displayMessage) {
        super(message);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    /**
     * Leaves the superclass message null, but getMessage still returns the display message.
     */
    public ApiException(int code, String displayMessage) {
        this.code = code;
        this.displayMessage = displayMessage;
    }
    @Override
    public boolean equals(Object o) {

        if (!(o instanceof ApiException)) {
            return false;
        } else {
            ApiException e = (ApiException) o;
            return (this.code == e.getCode() && this.displayMessage.equals(e.getDisplayMessage())) ;
        }

    }
    public int getCode() {
        return code;
    }
    public String getDisplayMessage() {
        return displayMessage;
    }
    @Override
    public String getMessage() {
        return getDisplayMessage() ;
    }
    @Override
    public int hashCode() {
        // Uses the same two fields that equals compares, so equal exceptions get equal hashes.
        return code + displayMessage.hashCode() ;
    }
    /**
     * Changing the code or display message after an instance is stored in a hash-based collection
     * changes its equality and its hash.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }
    @Override
    public String toString() {
        // For code 404 and display message "Not found", this gives "[404:Not found]".
        return "[" + code + ":" + displayMessage + "]" ;
    }

}
