// Stand-in for Minecraft's Button.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public record Button(Component getMessage, OnPress callback, int getX, int getY, int width, int height) {
    /**
     * Without bounds the button is 0 by 0 at the origin, unlike the real builder's default of 150
     * by 20.
     */
    public static Builder builder(Component message, OnPress onPress) { return new Builder(new Button(message, onPress, 0, 0, 0, 0)); }
    public void onPress() { callback.onPress(this); }

    public interface OnPress {
        void onPress(Button button);
    }

    public record Builder(Button build) {
        public Builder bounds(int x, int y, int width, int height) { return new Builder(new Button(build.getMessage, build.callback, x, y, width, height)); }
    }
}
