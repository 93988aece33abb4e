#version 120

uniform sampler2D sampler;
uniform bool textured;
uniform bool alphaTest;
uniform vec4 color;

varying vec2 texCoord;
varying vec4 vertexColor;

void main() {
    vec4 c = vertexColor * color;
    if (textured) c *= texture2D(sampler, texCoord);
    if (alphaTest && c.a <= 0.1) discard;
    gl_FragColor = c;
}
