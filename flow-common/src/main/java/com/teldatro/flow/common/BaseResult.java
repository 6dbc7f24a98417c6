package com.teldatro.flow.common;

/**
 * Result of the project's own services: isError true means data is not to be used.
 */
public class BaseResult<T> {

    private Boolean isError = false;

    private T data;

    public Boolean getIsError() {
        return isError;
    }

    public void setIsError(Boolean isError) {
        this.isError = isError;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
