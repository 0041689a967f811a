// Stand-in for the old AdMob SDK's AdRequest (no registry serves that SDK): an empty request.
package com.google.ads;

public class AdRequest {
}
