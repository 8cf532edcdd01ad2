// Stand-in for expansionpanel's com.github.florent37.expansionpanel.viewgroup.ExpansionLayoutCollection
// (library not served). The project only creates one and adds no panels to it, so it holds none.
package com.github.florent37.expansionpanel.viewgroup;

/** A group of expansion panels. */
public class ExpansionLayoutCollection {
}
