#version 120

uniform mat4 projection;
uniform mat4 modelView;

varying vec2 texCoord;
varying vec4 vertexColor;

void main() {
    gl_Position = projection * modelView * gl_Vertex;
    texCoord = gl_MultiTexCoord0.xy;
    vertexColor = gl_Color;
}
