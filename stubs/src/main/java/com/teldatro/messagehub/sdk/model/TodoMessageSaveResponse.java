package com.teldatro.messagehub.sdk.model;

import java.util.List;

/**
 * Stand-in for the maker's message hub SDK, written from this project's calls.
 * The ids of the to-do and CC entries that were saved.
 */
public class TodoMessageSaveResponse {

    private List<Integer> todoIds;

    public List<Integer> getTodoIds() {
        return todoIds;
    }

    public void setTodoIds(List<Integer> todoIds) {
        this.todoIds = todoIds;
    }
}
