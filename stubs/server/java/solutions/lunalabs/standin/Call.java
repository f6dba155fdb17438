// Stand-in for the backend server, which is not in this repository: it only serves the client here.
package solutions.lunalabs.standin;

import java.util.List;

import solutions.lunalabs.hermes.model.base.UserSimpleDto;

/**
 * One call to the stand-in: its route, the response type, the request body (or null), what it
 * names (path variables, query values, the request's plain values and DTO guids), whether it
 * was a successful login, the caller's username (the one a successful login logged in with,
 * else the one of the login whose token it carries, or null) and the files that it uploads.
 */
record Call(StandInServer server, Routes.Route route, Class<?> resType, Object request, List<String> keys, boolean login,
            String username, List<Upload> files) {

    /** A file part of a multipart upload: its part name, its file name and its bytes. */
    record Upload(String name, String filename, byte[] bytes) {
    }

    /** What the generic rules answer to this call. */
    Object generic() throws Exception {
        return server.generic(this);
    }

    Store store() {
        return server.store();
    }

    /** The stored user whose login the call carries, or null. */
    UserSimpleDto user() {
        return store().all(UserSimpleDto.class).stream()
                .filter(u -> username != null && username.equals(u.getUsername())).findFirst().orElse(null);
    }
}
