precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 iResolution;
uniform float iGlobalTime;
void main(){
vec2 p=textureCoordinate;
p.x+=sin(p.y*20.+iGlobalTime*3.)*.01;
gl_FragColor=texture2D(inputImageTexture,p);
}
