package com.teldatro.module.shared;

/**
 * Stand-in for the maker's message hub SDK, written from this project's calls: isError and data, as
 * the privilege stand-in's result.
 */
public class BaseResult<T> extends com.teldatro.privilege.response.BaseResult<T> {
}
