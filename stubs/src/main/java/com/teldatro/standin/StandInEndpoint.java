package com.teldatro.standin;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.teldatro.privilege.response.BaseResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Stand-in server for the maker's services: what every stand-in endpoint shares. Each answer is
 * logged in one line with what the endpoint got, and what it got is kept in memory.
 */
public abstract class StandInEndpoint {

    private static final Logger log = LoggerFactory.getLogger(StandInEndpoint.class);

    private final Map<String, List<Object>> received = new ConcurrentHashMap<>();

    @Autowired
    protected Directory directory;

    @Autowired
    private ObjectMapper objectMapper;

    /**
     * What the endpoint got, in the order it got it.
     */
    public List<Object> received(String endpoint) {
        return received.getOrDefault(endpoint, Collections.emptyList());
    }

    protected <R extends BaseResult<T>, T> R answer(String endpoint, Object got, R result, T data) {
        result.setData(data);
        return log(endpoint, got, result);
    }

    protected <R extends BaseResult<?>> R refuse(String endpoint, Object got, R result) {
        result.setIsError(true);
        return log(endpoint, got, result);
    }

    protected <A> A log(String endpoint, Object got, A answer) {
        received.computeIfAbsent(endpoint, k -> Collections.synchronizedList(new ArrayList<>())).add(got);
        log.info("{} got {} answered {}", endpoint, json(got), json(answer));
        return answer;
    }

    private String json(Object value) {
        try {
            return objectMapper.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            return String.valueOf(value);
        }
    }
}
