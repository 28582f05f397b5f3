/* Stand-in for the SizeReporter add-on's client part: reports the extended element's size whenever it changes. */
window.com_ejt_vaadin_sizereporter_SizeReporter = function() {
	var self = this;
	var element = this.getElement(this.getParentId());
	var width = -1, height = -1;
	function check() {
		if (element.offsetWidth !== width || element.offsetHeight !== height) {
			width = element.offsetWidth;
			height = element.offsetHeight;
			self.sizeChanged(width, height);
		}
	}
	if (window.ResizeObserver) {
		new ResizeObserver(check).observe(element);
	} else {
		window.addEventListener("resize", check);
	}
	check();
};
