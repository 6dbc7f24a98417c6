package com.teldatro.organize.sdk.api;

import org.springframework.cloud.openfeign.FeignClient;

/**
 * Stand-in for the maker's organize SDK, written from this project's calls; the stand-in server
 * answers it. This project only injects it.
 */
@FeignClient(name = "organize", contextId = "organizeMessageApi")
public interface MessageApi {
}
