/*
 * Draws a button with a hover highlight, a hover sound that fires on entry, and a label whose
 * colour follows the pressed flag. drawButton checks the mouse against the rectangle raised by the
 * scaled yOffset. The hovered field carries state between frames so the sound runs only when the
 * mouse crosses into the button. Position and size are kept in this class's own fields, apart from
 * those passed to the base constructor. Most other members are plain properties with getters and
 * setters.
 */
package fgm;

import app.ui.*;

public class HoverButton
	extends BaseButton
{

	protected int m_iButtonId;
	protected String m_sLabel;
	protected int m_iPosX;
	/**
	 * Unshifted Y. Code that draws or hit-tests reads getPosY, which subtracts the scaled yOffset.
	 */
	protected int m_iPosY;
	protected int m_iWidth;
	protected int m_iHeight;
	protected boolean visible;
	protected Fonts font;
	protected TextColor textColor;
	protected TextColor secondaryTextColor;
	protected int hoverX;
	protected int alpha;
	protected int alpha2;
	protected int hoverSound;
	protected String tooltip;
	protected String description;
	/**
	 * Defaults to false, so the hover highlight and hover sound stay off until setEnabled(true) is
	 * called.
	 */
	protected boolean enabled;
	protected float yOffset;
	protected boolean pressed;
	protected Layout layout;
	float foreground;
	boolean hovered;

	public HoverButton(int buttonId, String label, int x, int y, int width,
					   int height)
	{
		super(buttonId, x, y, width, height, label);
		m_iButtonId = buttonId;
		m_sLabel = label;
		m_iPosX = x;
		m_iPosY = y;
		m_iWidth = width;
		m_iHeight = height;
	}

	/**
	 * Changes only the fields that this class's drawing and hit tests read.
	 */
	public void setPosition(int x, int y, int width, int height)
	{
		m_iPosX = x;
		m_iPosY = y;
		m_iWidth = width;
		m_iHeight = height;
	}

	@Override
	public void drawButton(Game game, int mouseX, int mouseY)
	{
		// The hit test uses getPosY, so the hover area moves with the drawn rectangle when yOffset
		// is non-zero. A disabled button always takes the else branch, which clears hovered.
		if (isPointInRect(mouseX, mouseY, getPosX(), getPosY(), m_iWidth,
						  m_iHeight) && enabled)
		{

			Textures.drawTexture("buttons_ob", Textures.BUTTONS_OB);
			RenderUtil.drawRect(getPosX(), getPosY(), m_iWidth,
								m_iHeight, 0.87F, 0.87F, 0.87F,
								0.7F);
			textColor = TextColor.TEXT;
			// playHoverSound runs once per entry; leaving resets hovered, so re-entering fires it
			// again.
			if (!hovered)
			{
				playHoverSound();
				hovered = true;
			}
		} else
		{
			// The pressed colour shows only while not hovered, because hovering always resets the
			// text to TEXT.
			if (isPressed())
			{
				textColor = TextColor.HIGHLIGHT;
			} else
			{
				textColor = TextColor.TEXT;
			}
			hovered = false;
		}
		// The label's x is the button's centre minus the scaled label width. Its y is the shifted
		// top plus a scaled 14. The colour comes from the textColor chosen above.
		Fonts.drawText(Fonts.FONT_RobotoMedium_16.getRenderer(), getLabel(), getPosX() + m_iWidth / 2.0F
							- Layout.scale(Fonts.FONT_RobotoMedium_16.getRenderer()
											.getWidth(getLabel())), getPosY() + Layout.scale(14.0F), Layout.scale(2.0F),
							textColor.getRGB());

	}

	// Y position shifted up by the scaled vertical offset
	public int getPosY()
	{
		return (int) (m_iPosY - Layout.scale(yOffset));
	}

	public boolean isMouseOver(int mouseX, int mouseY)
	{
		// The same half-open test as isPointInRect, applied to the shifted rectangle. With posX 10
		// and width 20, x from 10 to 29 counts as over and x 30 does not.
		return mouseX >= getPosX()
			   && mouseY >= getPosY() && mouseX < getPosX()
			   + m_iWidth && mouseY < getPosY()
			   + m_iHeight;
	}

	/**
	 * Right and bottom edges are excluded, so a zero or negative w or h never matches any point.
	 */
	public boolean isPointInRect(int mx, int my, int x, int y,
								 int w, int h)
	{
		return (mx >= x && my >= y && mx < x + w && my < y + h);
	}

	public int getButtonId()
	{
		return m_iButtonId;
	}

	public String getLabel()
	{
		return m_sLabel;
	}

	public int getPosX()
	{
		return m_iPosX;
	}

	public int getWidth()
	{
		return m_iWidth;
	}

	public int getHeight()
	{
		return m_iHeight;
	}

	public boolean isVisible()
	{
		return visible;
	}

	public Fonts getFont()
	{
		return font;
	}

	public TextColor getTextColor()
	{
		return textColor;
	}

	public TextColor getSecondaryTextColor()
	{
		return secondaryTextColor;
	}

	public int getHoverX()
	{
		return hoverX;
	}

	public int getAlpha()
	{
		return alpha;
	}

	public int getAlpha2()
	{
		return alpha2;
	}

	public int getHoverSound()
	{
		return hoverSound;
	}

	public String getTooltip()
	{
		return tooltip;
	}

	public String getDescription()
	{
		return description;
	}

	public boolean isEnabled()
	{
		return enabled;
	}

	public float getYOffset()
	{
		return yOffset;
	}

	public boolean isPressed()
	{
		return pressed;
	}

	public Layout getLayout()
	{
		return layout;
	}

	public float getForeground()
	{
		return foreground;
	}

	public boolean isHovered()
	{
		return hovered;
	}

	public void setButtonId(int buttonId)
	{
		m_iButtonId = buttonId;
	}

	public void setLabel(String label)
	{
		m_sLabel = label;
	}

	public void setPosX(int x)
	{
		m_iPosX = x;
	}

	public void setPosY(int y)
	{
		m_iPosY = y;
	}

	public void setWidth(int width)
	{
		m_iWidth = width;
	}

	public void setHeight(int height)
	{
		m_iHeight = height;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
	}

	public void setFont(Fonts font)
	{
		this.font = font;
	}

	public void setTextColor(TextColor textColor)
	{
		// drawButton overwrites this on every call, so a colour set here lasts only until the next
		// draw.
		this.textColor = textColor;
	}

	public void setSecondaryTextColor(TextColor secondaryTextColor)
	{
		this.secondaryTextColor = secondaryTextColor;
	}

	public void setHoverX(int hoverX)
	{
		this.hoverX = hoverX;
	}

	public void setAlpha(int alpha)
	{
		this.alpha = alpha;
	}

	public void setAlpha2(int alpha2)
	{
		this.alpha2 = alpha2;
	}

	public void setHoverSound(int hoverSound)
	{
		this.hoverSound = hoverSound;
	}

	public void setTooltip(String tooltip)
	{
		this.tooltip = tooltip;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public void setEnabled(boolean enabled)
	{
		this.enabled = enabled;
	}

	/**
	 * Positive values raise the button, since getPosY subtracts the scaled offset. Drawing and
	 * isMouseOver both follow the change on their next call.
	 */
	public void setYOffset(float yOffset)
	{
		this.yOffset = yOffset;
	}

	public void setPressed(boolean pressed)
	{
		this.pressed = pressed;
	}

	public void setLayout(Layout layout)
	{
		this.layout = layout;
	}

	public void setForeground(float foreground)
	{
		this.foreground = foreground;
	}

	/**
	 * Setting false makes the next hovered drawButton call playHoverSound again.
	 */
	public void setHovered(boolean hovered)
	{
		this.hovered = hovered;
	}
}
