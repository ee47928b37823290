// Stand-in for the library types in DialogUtils's abstract compare-and-set members.
package e2

class h_2
class c_2
class g_2
