// Stand-in for Minecraft's client play network handler: method_52801 is where the client handles
// an entity being hurt (reduced here to the hurt entity).
package net.minecraft;

public class class_634 {
	public void method_52801(class_1297 entity) {
	}
}
