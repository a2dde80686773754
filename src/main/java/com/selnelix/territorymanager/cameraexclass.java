package com.selnelix.territorymanager;

// The camera of the tmcam panel: its flash modes, over android.hardware.Camera, which it opens when first used
// and releases when the screen pauses.
public class cameraexclass {
private android.hardware.Camera _camera = null;
private android.hardware.Camera.Parameters _parameters = null;
private android.hardware.Camera.Parameters parameters() {
// The parameters are read once, when the camera opens; setFlashMode edits this copy, and only
// applyFlash writes it back to the camera.
if (_camera == null) { 
_camera = android.hardware.Camera.open();
_parameters = _camera.getParameters();
 };
return _parameters;
}
// near, optimal and far focus distances
public float[] getFocusDistances() {
float[] _distances = new float[3];
parameters().getFocusDistances(_distances);
return _distances;
}
// uninitialized when the camera has no flash modes
public anywheresoftware.b4a.objects.collections.List getSupportedFlashModes() {
anywheresoftware.b4a.objects.collections.List _modes = new anywheresoftware.b4a.objects.collections.List();
if (parameters().getSupportedFlashModes() != null && parameters().getSupportedFlashModes().size()>0) { 
_modes.Initialize();
for (String _mode : parameters().getSupportedFlashModes()) {
_modes.Add(_mode);
}
 };
return _modes;
}
public Object getCurrentFlash() {
return parameters().getFlashMode();
}
public void setFlashMode(String _mode) {
parameters().setFlashMode(_mode);
}
public void applyFlash() {
parameters();
_camera.setParameters(_parameters);
}
// lets other apps have the camera; the next use opens it again
public void release() {
// _camera is cleared, so the next call opens the camera again and reads its parameters afresh.
if (_camera != null) { 
_camera.release();
_camera = null;
 };
}
}
