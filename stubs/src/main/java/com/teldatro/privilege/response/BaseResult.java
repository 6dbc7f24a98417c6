package com.teldatro.privilege.response;

/**
 * Stand-in for the maker's privilege SDK, written from this project's calls. The other SDK
 * stand-ins' results extend this one. isError true means data is not to be used.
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
