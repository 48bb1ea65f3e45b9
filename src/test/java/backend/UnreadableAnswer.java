package backend;

/** Test side: a second stand-in back end on the same store, whose answer on one path cannot be read. */
public final class UnreadableAnswer {
    public static BackendServer start(BackendState state, String path) {
        BackendServer server = BackendServer.start(0, state);
        server.on("GET", path, (r, u) -> BackendServer.page(200, ""));
        return server;
    }
}
