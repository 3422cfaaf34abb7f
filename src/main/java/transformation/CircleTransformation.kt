// The avatar's circle crop: coil's own CircleCropTransformation (served), under the name the cells use.
package transformation

typealias CircleTransformation = coil.transform.CircleCropTransformation
