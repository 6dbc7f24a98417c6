package com.teldatro.organize.common.model.mo;

import com.teldatro.organize.common.model.pojo.SimpleOrganizePojo;
import com.teldatro.organize.common.model.pojo.SimplePojo;
import java.util.List;

/**
 * Stand-in for the maker's organize SDK, written from this project's calls.
 * One organisation of a user: organizePojo is its path up to the root (position i is level i + 1),
 * simpleOrganizePojos the leader of each organisation on that path that has one.
 */
public class SimpleTagAndOrganizeMo {

    private List<SimplePojo> organizePojo;

    private List<SimpleOrganizePojo> simpleOrganizePojos;

    public List<SimplePojo> getOrganizePojo() {
        return organizePojo;
    }

    public void setOrganizePojo(List<SimplePojo> organizePojo) {
        this.organizePojo = organizePojo;
    }

    public List<SimpleOrganizePojo> getSimpleOrganizePojos() {
        return simpleOrganizePojos;
    }

    public void setSimpleOrganizePojos(List<SimpleOrganizePojo> simpleOrganizePojos) {
        this.simpleOrganizePojos = simpleOrganizePojos;
    }
}
