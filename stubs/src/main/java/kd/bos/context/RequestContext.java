// Stand-in for the host platform (kd.bos): the signed-in user. User 1 is signed in from the start.
package kd.bos.context;

public class RequestContext {
    private static final RequestContext CURRENT = new RequestContext();
    private long currUserId = 1L;

    public static RequestContext get() {
        return CURRENT;
    }

    public long getCurrUserId() {
        return currUserId;
    }

    /**
     * Signs this user in.
     */
    public void setCurrUserId(long currUserId) {
        this.currUserId = currUserId;
    }
}
