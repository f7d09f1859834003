precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform float level;
void main(){
vec2 p=textureCoordinate;vec4 c=texture2D(inputImageTexture,p);
float a=radians(level),k=cos(a);vec3 u=vec3(.57735);
c.rgb=c.rgb*k+cross(u,c.rgb)*sin(a)+u*dot(u,c.rgb)*(1.-k);
gl_FragColor=c;
}
