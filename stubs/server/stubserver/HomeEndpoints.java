// Stand-in for the shop's backend server (not available): see StubServer.
package stubserver;

/**
 * Part of the backend stand-in: the home page: config, banners, icons, promotion areas, ad windows and the home goods lists.
 */
final class HomeEndpoints {

    private HomeEndpoints() {
    }

    static void register() {
        // Goods (CategoryEndpoints): the goods list a home icon opens reads the category tree.
        StubServer.route("/appIndexIcon/app/getCategory.action", CategoryEndpoints::secondOfThird);
    }
}
