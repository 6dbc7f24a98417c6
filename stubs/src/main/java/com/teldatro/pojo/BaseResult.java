package com.teldatro.pojo;

/**
 * Stand-in for the maker's JPush SDK, written from this project's calls: isError and data, as
 * the privilege stand-in's result.
 */
public class BaseResult<T> extends com.teldatro.privilege.response.BaseResult<T> {
}
