/*
 * Runtime exception that keeps its own message, an optional error code, a showError flag, the text
 * of a wrapped exception, and an I18nExceptionEnum with substitution arguments. Constructors chain
 * into one another and fill these fields through setters. The message is never passed to
 * RuntimeException, so getMessage is overridden to return the stored field.
 */
package com.teldatro.flow.exception;

import com.teldatro.flow.em.I18nExceptionEnum;

public class CommonException extends RuntimeException {

    private String message;
    /**
     * Boxed and false unless a showError constructor or setShowError changes it, and null can be
     * stored there.
     */
    private Boolean showError = false;
    private String code;
    private String exceptionName;
    /**
     * eu -> 异常实体类
     */
    private I18nExceptionEnum eu;
    /**
     * args -> 异常实体信息所替换的参数
     */
    private String[] args;

    public CommonException(String message) {
        this.message = message;
    }

    public CommonException(Exception e){
        this(null, e);
    }

    /**
     * Takes only e's text and stack trace, not e itself as the cause, so getCause returns null and
     * the trace shows where e was created. A null e fails at e.toString().
     */
    public CommonException(String message, Exception e) {
        setMessage(message);
        setExceptionName(e.toString());
        setStackTrace(e.getStackTrace());
    }

    public CommonException(String message, Boolean showError) {
        this(message);
        setShowError(showError);
    }

    public CommonException(String message, String code) {
        this(message);
        setCode(code);
    }

    public CommonException(String message, I18nExceptionEnum eu, String... args) {
        this(message);
        setEu(eu);
        setArgs(args);
    }

    /**
     * Leaves message null, so getMessage returns null. When no args are given, args is an empty
     * array rather than null.
     */
    public CommonException(I18nExceptionEnum eu, String... args) {
        setEu(eu);
        setArgs(args);
    }

    public CommonException(String message, Exception e, Boolean showError) {
        this(message, e);
        setShowError(showError);
    }

    public CommonException(String message, String code, Boolean showError) {
        this(message, code);
        setShowError(showError);
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getExceptionName() {
        return exceptionName;
    }

    public void setExceptionName(String exceptionName) {
        this.exceptionName = exceptionName;
    }

    public Boolean getShowError() {
        return showError;
    }

    public void setShowError(Boolean showError) {
        this.showError = showError;
    }

    public I18nExceptionEnum getEu() {
        return eu;
    }

    public void setEu(I18nExceptionEnum eu) {
        this.eu = eu;
    }

    public String[] getArgs() {
        return args;
    }

    public void setArgs(String[] args) {
        this.args = args;
    }
}
