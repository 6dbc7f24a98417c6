package com.teldatro.standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Stand-in server for the maker's services: the organisation it answers from, read from
 * standin-data.json. Every answer of the stand-in endpoints is computed from it.
 */
public class Directory {

    public List<User> users = new ArrayList<>();

    public List<Role> roles = new ArrayList<>();

    public List<Organization> organizations = new ArrayList<>();

    public List<Store> stores = new ArrayList<>();

    public List<Integer> superAdmins = new ArrayList<>();

    public List<Device> jpushDevices = new ArrayList<>();

    public static class User {
        public Integer id;
        public String userName;
        public String showName;
        public String mail;
        public Integer isFrozen = 0;
        public Integer isDel = 0;
        public Integer leaderId;
        public Integer dutiesId;
        public List<Integer> roleIds = Collections.emptyList();
        public List<Integer> organizeIds = Collections.emptyList();
        public List<Integer> storeIds = Collections.emptyList();
        public List<Integer> tagIds = Collections.emptyList();
    }

    public static class Role {
        public Integer id;
        public String roleName;
    }

    public static class Organization {
        public Integer id;
        public String name;
        public Integer parentId;
        public Integer leaderId;
    }

    public static class Store {
        public Integer id;
        public String name;
        public Integer organizeId;
        public Integer managerId;
    }

    public static class Device {
        public Integer userId;
        public String registrationId;
        public String deviceType;
    }

    public User user(Integer id) {
        return users.stream().filter(u -> u.id.equals(id)).findFirst().orElse(null);
    }

    public Store store(Integer id) {
        return stores.stream().filter(s -> s.id.equals(id)).findFirst().orElse(null);
    }

    public Organization organization(Integer id) {
        return organizations.stream().filter(o -> o.id.equals(id)).findFirst().orElse(null);
    }

    /**
     * Users not deleted: the organisation and role look-ups answer only these.
     */
    public List<User> liveUsers() {
        return users.stream().filter(u -> u.isDel == 0).collect(Collectors.toList());
    }

    /**
     * isFrozen 0 or 1 keeps the users with that flag; any other value keeps all.
     */
    public static boolean frozenMatches(User user, Integer isFrozen) {
        return isFrozen == null || isFrozen > 1 || isFrozen.equals(user.isFrozen);
    }

    /**
     * The user steps up the leader chain (0 = the user), or null when the chain is shorter.
     */
    public User leader(Integer userId, int steps) {
        User user = user(userId);
        for (int i = 0; i < steps && user != null; i++) {
            user = user.leaderId == null ? null : user(user.leaderId);
        }
        return user;
    }

    /**
     * The organisation and its parents up to the root, in that order.
     */
    public List<Organization> path(Integer organizeId) {
        List<Organization> path = new ArrayList<>();
        for (Organization o = organization(organizeId); o != null; o = o.parentId == null ? null : organization(o.parentId)) {
            path.add(o);
        }
        return path;
    }

    /**
     * True when organizeId is one of the organisations or lies below one of them.
     */
    public boolean within(Integer organizeId, Collection<Integer> organizations) {
        return path(organizeId).stream().anyMatch(o -> organizations.contains(o.id));
    }

    public static boolean shares(Collection<Integer> a, Collection<Integer> b) {
        return a != null && b != null && a.stream().anyMatch(b::contains);
    }

    public static List<Integer> ids(String commaSeparated) {
        List<Integer> ids = new ArrayList<>();
        for (String id : commaSeparated.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(Integer.valueOf(id.trim()));
            }
        }
        return ids;
    }
}
