// Stand-in for the IM SDK exception.
package com.easemob.exceptions;

public class EaseMobException extends Exception {
    public EaseMobException(String message) { super(message); }
}
