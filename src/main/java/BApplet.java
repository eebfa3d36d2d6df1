import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;

// Base class for the applets: colour parameters and absolute placement of controls
public class BApplet extends Applet
{
	private static final long serialVersionUID = 1L;
// Turn a six hex digit RRGGBB string, e.g. "C0C0C0", into a colour
	public Color stringToColor(String stringColor)
	{
		return new Color(Integer.parseInt(stringColor, 16));
	}
// Add a control to the applet at an absolute position and size
	public void addObject(Component component, int x, int y, int width, int height)
	{
		add(component);
		component.setBounds(x, y, width, height);
	}
}
