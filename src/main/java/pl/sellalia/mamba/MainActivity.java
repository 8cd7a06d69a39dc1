/*
 * Android entry activity for this package, inheriting all behaviour from GameActivity.
 */
package pl.sellalia.mamba;

import org.haxe.lime.GameActivity;

public class MainActivity extends GameActivity {

}
