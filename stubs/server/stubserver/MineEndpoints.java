// Stand-in for the shop's backend server (not available): see StubServer.
package stubserver;

/**
 * Part of the backend stand-in: trading history, recharge packages, the points mall and invitations.
 */
final class MineEndpoints {

    private MineEndpoints() {
    }

    static void register() {
    }
}
