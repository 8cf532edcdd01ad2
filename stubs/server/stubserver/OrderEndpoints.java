// Stand-in for the shop's backend server (not available): see StubServer.
package stubserver;

/**
 * Part of the backend stand-in: orders, post fees, recharge and payment parameters, share-for-coupon.
 */
final class OrderEndpoints {

    private OrderEndpoints() {
    }

    static void register() {
    }
}
