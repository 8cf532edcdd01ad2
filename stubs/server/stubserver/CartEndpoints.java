// Stand-in for the shop's backend server (not available): see StubServer.
package stubserver;

/**
 * Part of the backend stand-in: the user's server cart (state "carts").
 */
final class CartEndpoints {

    private CartEndpoints() {
    }

    static void register() {
    }
}
