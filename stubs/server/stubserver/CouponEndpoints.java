// Stand-in for the shop's backend server (not available): see StubServer.
package stubserver;

/**
 * Part of the backend stand-in: the user's coupons, exchange codes and coupon packages.
 */
final class CouponEndpoints {

    private CouponEndpoints() {
    }

    static void register() {
    }
}
